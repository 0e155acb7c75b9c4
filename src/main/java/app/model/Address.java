/*
 * Holds a postal address as five separate string fields, each with a plain getter and setter; no
 * value is checked, so any field may be null or empty.
 */
package app.model;

public class Address {

    /**
     * All five fields start as null, so every getter of an address that was never filled in
     * returns null.
     */
    private String city;
    private String country;
    private String state;
    private String street;
    private String zip;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
