/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package com.ic.projectabsensi.other;

import androidx.core.content.FileProvider;

public final class ShareProviderUtils extends FileProvider {}
