package com.dm.wallpaper.board.activities.config;

/**
 * A board's licence check settings. Checking is off unless a board supplies a licence key.
 */
public class LicenseConfig {

    private final String licenseKey;
    private final byte[] salt;

    /**
     * With no key and no salt, the licence check stays off.
     */
    public LicenseConfig() {
        this(null, null);
    }

    public LicenseConfig(String licenseKey, byte[] salt) {
        this.licenseKey = licenseKey;
        this.salt = salt;
    }

    /**
     * Only the key decides. A salt given without a key still leaves checking off.
     */
    public boolean isLicenseCheckerEnabled() {
        return licenseKey != null;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public byte[] getSalt() {
        return salt;
    }
}
