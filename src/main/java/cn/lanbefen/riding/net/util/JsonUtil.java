/*
 * Converts between JSON text and Java objects through one shared CustomObjectMapper that is
 * created on first use. Each method returns null when its input is null or empty, and also when
 * reading or writing throws; in that case it prints the stack trace instead of rethrowing.
 */
package cn.lanbefen.riding.net.util;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * 描述: Json转换工具类
 */
public class JsonUtil {
    /**
     * Public, so other code may assign its own mapper; otherwise the first call to any method here
     * creates one.
     */
    public static CustomObjectMapper objectMapper;

    public static <T> T readValue(String jsonStr, Class<T> clazz) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            return null;
        }

        if (objectMapper == null) {
            objectMapper = new CustomObjectMapper();
        }

        T ret = null;
        try {
            ret = objectMapper.readValue(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * Type-reference overload for generic targets such as Map<String, Object>, where a Class
     * literal would lose the type arguments.
     */
    public static <T> T readValue(String jsonStr, TypeReference<T> jsonTypeReference){
        if (jsonStr == null || jsonStr.isEmpty()) {
            return null;
        }

        if (objectMapper == null) {
            objectMapper = new CustomObjectMapper();
        }

        T ret = null;
        try {
            ret = objectMapper.readValue(jsonStr, jsonTypeReference);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;

    }
    public static String toJSon(Object obj) {
        if (obj == null) {
            return null;
        }

        if (objectMapper == null) {
            objectMapper = new CustomObjectMapper();
        }


        String ret = null;
        try {
            ret = objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses a nested sample document into a Map of lists and maps, then prints the result.
     */
    public static void main(String[] args) throws Exception {
        String test = "{\"a\":3333, \"b\":\"xxxxxx\", \"c\":[{\"key1\":\"33333\", \"key2\":{\"dddd\":\"fjserw33\"}}]}";
        Map<String, Object> params = JsonUtil.readValue(test, new TypeReference<Map<String, Object>>() {});
        System.out.println(params);
    }
}
