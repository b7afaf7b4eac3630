/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: the dislike ("not interested") choice of an ad. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
}
