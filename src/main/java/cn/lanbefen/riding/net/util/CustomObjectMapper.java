package cn.lanbefen.riding.net.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The Jackson mapper JsonUtil shares; readValue and writeValueAsString come from ObjectMapper.
 */
public class CustomObjectMapper extends ObjectMapper {
}
