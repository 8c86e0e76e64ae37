package net.pellatec;

import d.k.d.z.b;

public class GeoLocationResponse {

  @b("status")
  public String status;

  @b("country")
  public String country;

  @b("countryCode")
  public String countryCode;

  @b("region")
  public String region;

  @b("regionName")
  public String regionName;

  @b("city")
  public String city;

  @b("zip")
  public String zip;

  @b("lat")
  public Double lat;

  @b("lon")
  public Double lon;

  @b("timezone")
  public String timezone;

  @b("isp")
  public String isp;

  @b("org")
  public String org;

  @b("as")
  public String as;

  @b("query")
  public String query;
}
