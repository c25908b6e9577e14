/*
 * Callbacks a caller implements to hear whether a requested permission was granted or denied.
 */
package com.vellezo;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();
}
