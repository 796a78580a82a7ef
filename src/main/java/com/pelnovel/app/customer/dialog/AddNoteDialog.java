/*
 * Empty dialog class with no fields or methods, adding no behavior.
 */
package com.pelnovel.app.customer.dialog;

public class AddNoteDialog {
}
