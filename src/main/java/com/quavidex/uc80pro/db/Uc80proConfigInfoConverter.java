/*
 * Lets greenDAO keep a Uc80proConfigInfo in a single text column. Gson writes the object as JSON
 * on save and parses it back into a new instance on read, using one Gson per converter.
 */
package com.quavidex.uc80pro.db;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Uc80proConfigInfoConverter implements PropertyConverter<Uc80proConfigInfo,String> {
    Gson gson = new Gson();

    @Override
    public Uc80proConfigInfo convertToEntityProperty(String databaseValue) {
        return gson.fromJson(databaseValue,Uc80proConfigInfo.class);
    }

    @Override
    public String convertToDatabaseValue(Uc80proConfigInfo entityProperty) {
        return gson.toJson(entityProperty);
    }
}
