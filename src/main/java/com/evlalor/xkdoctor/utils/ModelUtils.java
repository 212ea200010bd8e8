/*
 * Turns an object into a map from field name to getter result. It gathers the non-static fields
 * declared on the object's class and its direct superclass, derives a getter name for each, and
 * invokes that getter by reflection. A null model gives an empty map.
 */
package com.evlalor.xkdoctor.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把model转换為Map
 */
public class ModelUtils {

    /**
     * model转换为 map
     */
    public static Map<String, Object> modelToMap(Object model){
        if (model == null) {
            return new HashMap<String, Object>();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        String methodName="";
        // Only one level of superclass is read. Superclass fields are added first, so a subclass
        // field with the same name later overwrites that map entry.
        Field[] supFields = model.getClass().getSuperclass().getDeclaredFields();
        Field[] fields = model.getClass().getDeclaredFields();
        List<Field> allFieldList = new ArrayList<Field>(Arrays.asList(supFields));
        allFieldList.addAll(Arrays.asList(fields));
        for (Field field : allFieldList) {
            if (Modifier.isStatic(field.getModifiers())){
                continue;
            }
            methodName = getMethodName(field.getName());
            try {
                // getMethod finds public getters only. A field without a matching get-prefixed
                // method, such as a boolean read through an is-prefixed one, is left out of the
                // map after its stack trace prints.
                Method method = model.getClass().getMethod(methodName);
                map.put(field.getName(), method.invoke(model));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return map;
    }



    //获取方法名称
    private static String getMethodName(String name){
        if(name==null || name.length()==0){
            return name;
        }else{
            // Capitalizes the first character and prefixes get, e.g. userName becomes getUserName.
            return "get"+name.substring(0,1).toUpperCase()+name.substring(1);
        }
    }

}
