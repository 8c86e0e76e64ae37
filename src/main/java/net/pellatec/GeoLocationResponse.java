/*
 * Gson data holder for a geolocation JSON reply. Each field is filled from the key named in its
 * SerializedName annotation. Absent keys leave fields null, including lat and lon, which are boxed
 * Doubles so a missing coordinate stays null rather than 0.0.
 */
package net.pellatec;

import com.google.gson.annotations.SerializedName;

public class GeoLocationResponse {

  @SerializedName("status")
  public String status;

  @SerializedName("country")
  public String country;

  @SerializedName("countryCode")
  public String countryCode;

  @SerializedName("region")
  public String region;

  @SerializedName("regionName")
  public String regionName;

  @SerializedName("city")
  public String city;

  @SerializedName("zip")
  public String zip;

  @SerializedName("lat")
  public Double lat;

  @SerializedName("lon")
  public Double lon;

  @SerializedName("timezone")
  public String timezone;

  @SerializedName("isp")
  public String isp;

  @SerializedName("org")
  public String org;

  @SerializedName("as")
  public String as;

  @SerializedName("query")
  public String query;
}
