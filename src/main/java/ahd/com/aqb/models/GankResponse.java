/*
 * Generic serializable wrapper pairing a payload of any type with an error flag.
 */
package ahd.com.aqb.models;

import java.io.Serializable;

public class GankResponse<T> implements Serializable{
    public T results;
    public boolean error;
}
