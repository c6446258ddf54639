/*
 * Holds a visit label; toString returns it, so a visit displays as its label.
 */
package com.normetec.prismandroid.model;

public class Visite {

    private String libelle;

    public Visite(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        return libelle;
    }
}
