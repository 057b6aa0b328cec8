package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One placement's ad settings, read from a JSON object held in a string, such as
 * {'sermons':'admob','slippery':'unit-id','shyam':5,'altogether':3,'garland':0,'visitors':1,'pensions':3,'samyak':0}.
 * An empty or unreadable string leaves both caps at 0, so the placement never shows.
 */
public class bodies {
    public String sermons;
    public String slippery;
    public long shyam;
    public long altogether;
    public Long garland;
    public Long visitors;
    public Long pensions;
    public long samyak;

    public bodies(String json) {
        bodies parsed = null;
        try {
            parsed = new Gson().fromJson(json, bodies.class);
        } catch (JsonParseException e) {
            System.out.println(e.getMessage());
        }
        if (parsed != null) {
            sermons = parsed.sermons;
            slippery = parsed.slippery;
            shyam = parsed.shyam;
            altogether = parsed.altogether;
            garland = parsed.garland;
            visitors = parsed.visitors;
            pensions = parsed.pensions;
            samyak = parsed.samyak;
        }
    }
}
