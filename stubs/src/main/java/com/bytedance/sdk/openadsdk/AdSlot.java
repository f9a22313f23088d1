/*
 * setImageAcceptedSize keeps only the height and drops the width, unlike the SDK's AdSlot, which
 * keeps both.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the headline ad SDK's request: the code id and the image height asked for.
 */
public class AdSlot {
    private String codeId;
    private int imgAcceptedHeight;

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
