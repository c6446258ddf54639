/*
 * Sends a report request to the server and decodes its reply. mailRapportVisite serializes the
 * request with Gson and writes it as the body sent to BuildConfig.URL_SERVEUR plus
 * "mailRapportVisite". It then parses the response stream into a RapportVisiteReponse. Any
 * IOException is logged under HTTP_COM and turned into a null result, so callers must check for
 * null.
 */
package com.normetec.prismandroid.service;

import android.util.Log;

import com.google.gson.Gson;
import com.normetec.prismandroid.model.echanges.RapportVisiteReponse;
import com.normetec.prismandroid.model.echanges.RapportVisiteRequete;
import com.tallevio.prismandroid.BuildConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

public class HttpCommunication {

    private static final String LOGCAT_TAG = "HTTP_COM";

    public RapportVisiteReponse mailRapportVisite(RapportVisiteRequete requete) {
        Gson gson = new Gson();
        try {
            URLConnection connexion = new URL(BuildConfig.URL_SERVEUR + "mailRapportVisite").openConnection();
            // For an HTTP URL, enabling output turns the request from GET into POST.
            connexion.setDoOutput(true);
            connexion.getOutputStream().write(gson.toJson(requete).getBytes("UTF-8"));
            // An HTTP error status makes getInputStream throw IOException, which ends in the null
            // return below.
            try (Reader reader = new InputStreamReader(connexion.getInputStream())) {
                return gson.fromJson(reader, RapportVisiteReponse.class);
            }
        } catch (IOException e) {
            Log.e(LOGCAT_TAG, e.toString());
            return null;
        }
    }
}
