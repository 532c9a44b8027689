/*
 * Holds a single disable-notification flag for a message, set directly, through the Builder, or
 * from a Parcel.
 */
package com.ly123.tes.mgs.quavonia.model;

import android.os.Parcel;

public class MessageConfig {
    private static final String TAG = "MessageConfig";
    private boolean disableNotification;

    public MessageConfig() {
    }

    public static void applyDisableNotification(MessageConfig config, boolean disableNotification) {
        // The Builder writes the field through this static method; a null config throws
        // NullPointerException.
        config.disableNotification = disableNotification;
    }

    public boolean isDisableNotification() {
        return this.disableNotification;
    }

    public void setDisableNotification(boolean disableNotification) {
        this.disableNotification = disableNotification;
    }

    public MessageConfig(Parcel in) {
        // Reads one byte: any non-zero value means true, and zero means false.
        disableNotification = in.readByte() != 0;
    }

    public static class Builder {
        private boolean disableNotification;

        public Builder() {
        }

        public Builder setDisableNotification(boolean disableNotification) {
            this.disableNotification = disableNotification;
            return this;
        }

        /**
         * Each call returns a new config with the flag as set so far, so one Builder can build
         * several configs.
         */
        public MessageConfig build() {
            MessageConfig config = new MessageConfig();
            MessageConfig.applyDisableNotification(config, this.disableNotification);
            return config;
        }
    }
}
