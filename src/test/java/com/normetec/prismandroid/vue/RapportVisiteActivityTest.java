/*
 * Runs RapportVisiteActivity under Robolectric while a Python server script is running, then
 * checks the share intent the activity starts. The subject must match the visit label and the text
 * must count the codes. The streamed content must be a PDF holding each code.
 */
package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RapportVisiteActivityTest {

    @Test
    public void partageLeRapportPdfDesReleves() throws Exception {
        Process serveur = new ProcessBuilder("/usr/bin/python3", "stubs/serveur_prism.py").start();
        try {
            // Blocks until the script writes its first byte to stdout, so the activity only starts
            // after the server has produced output.
            serveur.getInputStream().read();
            Intent lancement = new Intent().putExtra("visite", "Visite du 12/12")
                    .putStringArrayListExtra("codesReleves", new ArrayList<>(List.of("R1", "R2")));
            RapportVisiteActivity activite = Robolectric.buildActivity(RapportVisiteActivity.class, lancement).create().get();
            Intent partage = shadowOf(activite).getNextStartedActivity();
            assertEquals("Visite du 12/12", partage.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("2 relevé(s)", partage.getStringExtra(Intent.EXTRA_TEXT));
            String pdf = new String(activite.getContentResolver()
                    .openInputStream(partage.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());
            // PDF literal strings are parenthesized, so each code appears as (R1) or (R2) in the
            // raw bytes.
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("(R1)") && pdf.contains("(R2)"));
        } finally {
            // Kills the server process even when an assertion fails, so it does not outlive the
            // test.
            serveur.destroy();
        }
    }
}
