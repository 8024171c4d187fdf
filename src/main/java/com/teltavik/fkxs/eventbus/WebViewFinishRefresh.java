/*
 * Empty marker event; subscribers react to its posting, not to any field.
 */
package com.teltavik.fkxs.eventbus;

public class WebViewFinishRefresh {
}
