/*
 * Holds one device record as four strings, deviceInfo, regDate, deviceOs and privateKeyYn, fixed
 * at construction and read back without parsing.
 */
package io.pririvik.app.android.view.adapater.Item;

public class DeviceItem {

    private String deviceInfo;
    private String regDate;
    private String deviceOs;
    private String privateKeyYn;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getPrivateKeyYn() {
        return privateKeyYn;
    }

    /**
     * All arguments are Strings, so they must come in the order deviceInfo, regDate, deviceOs,
     * privateKeyYn; a swap still compiles.
     */
    public DeviceItem(String deviceInfo, String regDate, String deviceOs, String privateKeyYn) {
        this.deviceInfo = deviceInfo;
        this.regDate = regDate;
        this.deviceOs = deviceOs;
        this.privateKeyYn = privateKeyYn;
    }
}
