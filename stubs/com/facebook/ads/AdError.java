// Stand-in for the Audience Network SDK's AdError (an ad service, not rebuilt): the
// message of a failed load, as listeners read it.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message here; the SDK's AdError also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
