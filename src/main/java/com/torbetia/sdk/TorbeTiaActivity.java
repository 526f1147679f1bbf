/*
 * Declares no members; everything it does comes from TorbeTiaActivityImpl.
 */
package com.torbetia.sdk;

public class TorbeTiaActivity extends TorbeTiaActivityImpl {
}
