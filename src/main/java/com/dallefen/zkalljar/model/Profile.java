package com.dallefen.zkalljar.model;

/**
 * Only name, age and city can be read from outside; count and label cannot.
 */
public final class Profile {

    private String name;
    private String label;
    private int count;
    private int age;
    private String city;

    /**
     * Parameter order is name, age, city, count, label.
     */
    public Profile(String name, int age, String city, int count, String label) {
        this.name = name;
        this.age = age;
        this.city = city;
        this.count = count;
        this.label = label;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setAge(int age) {
        this.age = age;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setCity(String city) {
        this.city = city;
    }

    private String getLabel() {
        return label;
    }

    private int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

}
