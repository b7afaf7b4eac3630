/* Stand-in for the GDT ad SDK (com.qq.e), written for this project: extra load settings (none are read). */
package com.qq.e.comm.constants;

public class LoadAdParams {
}
