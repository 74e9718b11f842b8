/*
 * ChatActivity subclass that declares nothing of its own, inheriting all behavior.
 */
package com.ralmetia.chat.controllers

class ChatActivityStandalone : ChatActivity()
