/*
 * Base type for actions invoked with an integer type and an optional parameter.
 */
package com.normetec.prismandroid.vue.evenements;

public abstract class ActionEnCoursImpl {
    public abstract boolean action(int type, Object param);
}
