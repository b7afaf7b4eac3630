/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: a reason a user can give for disliking an ad. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
