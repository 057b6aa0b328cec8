/*
 * Plain holder of public string and long fields with no constructor or methods, so every string
 * starts as null and every long as zero until something assigns it.
 */
package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

public class partitions {
    public String elsevier11;
    public String elsevier12;
    public String elsevier21;
    public String elsevier22;
    public String elsevier31;
    public String elsevier32;
    public String elsevier41;
    public String elsevier42;

    public long borrow;
    public long desktops;
    public long astronomy;
    public long erotik;
    public long vdata;
    public String profits;
    public String presumably;
    public String mrigankasekhar;
    public String billing;

}
