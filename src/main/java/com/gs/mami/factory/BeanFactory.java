/*
 * Builds interface implementations named in the assets file bean.properties, looked up by the
 * interface's simple name. The properties load once in the static initializer when the class is
 * first used, so BaseApplication.getApplication() must already be set. A failed load is only
 * printed and leaves the map empty.
 */
package com.gs.mami.factory;

import android.content.Context;

import com.gs.mami.manager.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Properties;

public class BeanFactory {
    private static String propertiesName = "bean.properties";
    private static Properties properties = new Properties();

    static {
        try (InputStream inputStream = BaseApplication.getApplication().getAssets().open(propertiesName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, getImpl(BonusEngin.class, ctx) reads key "BonusEngin" and calls that class's
     * (Context) constructor. A missing key, unknown class or absent constructor is caught and
     * printed, and null is returned.
     */
    public static <T> T getImpl(Class<T> cls, Context mContext) {
        Object obj = null;
        //通过所要获得的接口的简单类名，在保存数据键值对的properties文件中获得相应的值,此值为接口的实现类
        String name = cls.getSimpleName();
        String className = properties.getProperty(name);
        try {
            //通过反射的方法获取接口的实现类
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            obj = constructor.newInstance(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unchecked cast; a mapped class that does not implement cls fails at the caller's
        // assignment.
        return (T) obj;
    }

}
