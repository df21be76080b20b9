/*
 * Holds no state or behaviour, and its package-private constructor limits creation to this
 * package.
 */
package com.jallelix.app.gfagzb.helperclass;

public class DownloadAttachments {
    DownloadAttachments() {}
}
