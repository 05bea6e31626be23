/*
 * Extends ItemView with two view operations: showing a message by resource id and registering a
 * no-argument Kotlin callback.
 */
package app.screen;

import app.list.adapter.ItemView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface UploadScreen extends ItemView {

    void showMessage(int resId);

    void setCallback(Function0<Unit> callback);

}
