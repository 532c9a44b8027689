/*
 * Maps each MessageContent class to the handler serving it and to that handler's ProviderTag
 * annotation. register reads the tag from the handler's class and files both under
 * tag.messageContent(); the getters look up by class and return null for an unregistered one. One
 * shared instance is created lazily by getInstance.
 */
package app.message;

import com.ly123.tes.mgs.im.model.ProviderTag;
import com.ly123.tes.mgs.quavonia.model.MessageContent;

import app.chat.message.MessageContentHandler;

import java.util.HashMap;
import java.util.Map;

public class MessageRegistry {

    public static MessageRegistry instance;

    public Map<Class<? extends MessageContent>, MessageContentHandler> handlers;

    public Map<Class<? extends MessageContent>, ProviderTag> providerTags;

    {
        handlers = new HashMap<>();
        providerTags = new HashMap<>();
    }

    public static MessageRegistry getInstance(){
        if(instance == null){
            instance = new MessageRegistry();
        }
        return instance;
    }

    public ProviderTag getProviderTag(Class<? extends MessageContent> clazz){
        return providerTags.get(clazz);
    }

    public MessageContentHandler getHandler(Class<? extends MessageContent> clazz){
        return handlers.get(clazz);
    }

    public void register(MessageContentHandler handler){
        // A handler without the annotation throws before either map changes, keeping the two maps
        // in step.
        ProviderTag providerTag = handler.getClass().getAnnotation(ProviderTag.class);
        if(providerTag == null){
            throw new RuntimeException("ProviderTag not def MessageContent type");
        }
        // A second handler for the same content class replaces the first in both maps.
        handlers.put(providerTag.messageContent(), handler);
        providerTags.put(providerTag.messageContent(), providerTag);
    }
}
