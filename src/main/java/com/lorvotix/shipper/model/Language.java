package com.lorvotix.shipper.model;

/**
 * A language the app offers: its English name, its own name and its locale code.
 */
public class Language {
    private final String name;
    private final String nameconv;
    private final String code;

    public Language(String name, String nameconv, String code) {
        this.name = name;
        this.nameconv = nameconv;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getNameconv() {
        return nameconv;
    }

    public String getCode() {
        return code;
    }
}
