/*
 * Asks the server for a visit report PDF covering a list of reading codes, writes the returned
 * bytes to a temporary PDF in the app's external files directory, and offers it through a share
 * intent. The constructor stores the context, the codes and the visit, which action() then uses.
 * getLibelleRapport() builds the share subject from the visit. action() returns false on every
 * path, whether or not anything was shared.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.model.Visite;
import com.normetec.prismandroid.model.echanges.RapportVisiteReponse;
import com.normetec.prismandroid.model.echanges.RapportVisiteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.vue.evenements.ActionEnCoursImpl;
import com.tallevio.prismandroid.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ActionEnCoursRapportVisite extends ActionEnCoursImpl {

    private static final String LOGCAT_TAG = "ACT_RAP_VISIT";

    private Visite visite;
    private List<String> codesReleves;
    private Context context;

    public ActionEnCoursRapportVisite(Context context, List<String> codesReleves, Visite visite) {
        this.visite = visite;
        this.codesReleves = codesReleves;
        this.context = context;
    }

    @Override
    public boolean action(int type, Object param) {
        HttpCommunication http = new HttpCommunication();
        RapportVisiteRequete rapportVisiteRequete = new RapportVisiteRequete();
        rapportVisiteRequete.setListeCodesReleves(this.codesReleves);
        // The request carries only the reading codes; the visit is used only for the subject line.
        RapportVisiteReponse rapportVisiteReponse = http.mailRapportVisite(rapportVisiteRequete);
        // With no response or no PDF bytes, nothing is written or shared and no error is reported.
        if (rapportVisiteReponse!=null && rapportVisiteReponse.getPdf()!=null) {
            File fichier=null;
            try {
                fichier = File.createTempFile("prism-rapport-visite-tx-neuf", ".pdf", context.getExternalFilesDir(null));
                if (!fichier.exists()) {
                    fichier.createNewFile();
                }
                try (FileOutputStream os = new FileOutputStream(fichier)) {
                    os.write(rapportVisiteReponse.getPdf());
                }
            } catch (Exception e) {
                // Any failure while creating or writing the file is logged and clears the file, so
                // no intent is sent.
                Log.e(LOGCAT_TAG, e.toString());
                fichier = null;
            }
            if (fichier!=null){
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Lets the receiving app read and write the content URI, which it could not do
                // with a raw file path.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, getLibelleRapport());
                // For example, three codes give the text "3 relevé(s)".
                intent.putExtra(Intent.EXTRA_TEXT, this.codesReleves.size() + " relevé(s)");
                intent.setType("application/pdf");
                // The authority must match a FileProvider declared for this application id with a
                // ".provider" suffix, or the URI cannot be built.
                Uri pdfURI  = FileProvider.getUriForFile(this.context, BuildConfig.APPLICATION_ID+".provider", fichier);
                intent.putExtra(Intent.EXTRA_STREAM, pdfURI);
                this.context.startActivity(intent);
            }
        }
        return false;
    }

    private String getLibelleRapport() {
        StringBuffer buffer = new StringBuffer();
        // A null visit or one whose text is empty falls back to the generic subject.
        if (this.visite == null || this.visite.toString().isEmpty()) {
            buffer.append("Export des relevés");
        }else{
            buffer.append(this.visite.toString());
        }
        return buffer.toString();
    }

}
