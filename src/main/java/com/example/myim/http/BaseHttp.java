package com.example.myim.http;

/**
 * The envelope's code alone, read before the answer is mapped to its type.
 */
public class BaseHttp {
    /**
     * Only code and message are declared, so Gson skips data and this parses any answer.
     */
    public String code;
    public String message;
}
