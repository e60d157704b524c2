package com.mirotix.common.text.debug.console;

public class ConsoleLogger {

    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }
}
