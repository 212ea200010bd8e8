/*
 * Holds an empty View interface as the contract for the chat screen.
 */
package com.example.mylibraryslow.main.chat;

public class ChatContract {

    interface View {
    }

}
