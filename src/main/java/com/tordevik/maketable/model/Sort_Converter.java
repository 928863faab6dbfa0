/*
 * greenDAO property converter that stores a whole list of TableModel in one text column as a JSON
 * array and parses it back with Gson.
 */
package com.tordevik.maketable.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Sort_Converter implements PropertyConverter<List,String>{


    public String toJson2(List list){

        Gson gson = new Gson();
        String jsonString = gson.toJson(list);

        return jsonString;

    }

    public List fromJson2(String jsonString){
        List<TableModel> list = null;
        //获取泛型的Type
        Type listType = new TypeToken<ArrayList<TableModel>>(){}.getType();
        Gson gson = new Gson();
        list = gson.fromJson(jsonString, listType);
        return list;
    }

    @Override
    public List convertToEntityProperty(String databaseValue) {
        return fromJson2(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(List entityProperty) {
        return toJson2(entityProperty);
    }
}
