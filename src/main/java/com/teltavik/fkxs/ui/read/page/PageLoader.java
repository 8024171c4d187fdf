package com.teltavik.fkxs.ui.read.page;

/**
 * The reader's page loader; only its type is used here.
 */
public class PageLoader {
}
