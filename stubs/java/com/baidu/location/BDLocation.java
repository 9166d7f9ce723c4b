// Stand-in for the Baidu location SDK's BDLocation. There is no location service here: a fix comes
// from the system property "smartapartment.location" ("latitude,longitude[,province,city,district,
// address]"); without it the fix fails with location type 62 (no position) and empty fields.
package com.baidu.location;

public class BDLocation {

    static final String LOCATION_PROPERTY = "smartapartment.location";
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    private static final int TYPE_CRITERIA_EXCEPTION = 62;

    private int locType = TYPE_CRITERIA_EXCEPTION;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String coorType;
    private Address address = new Address(null, null, null, null);

    /** The fix that this machine's setting gives, or a failed fix when it gives none. */
    static BDLocation fromSetting(String coorType) {
        BDLocation location = new BDLocation();
        location.coorType = coorType;
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return location;
        }
        String[] parts = setting.split(",", -1);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return new BDLocation();
        }
        location.locType = TypeNetWorkLocation;
        location.address = new Address(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length && !parts[index].trim().isEmpty() ? parts[index].trim() : null;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return address.district;
    }
}
