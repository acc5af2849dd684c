/*
 * Lets a java.net.HttpCookie, which is not Serializable, travel through Java object serialization.
 * Both cookie fields are transient, so writeObject streams the cookie's attributes one by one.
 * readObject rebuilds a new HttpCookie from them into clientCookie, which getCookie then prefers
 * over the wrapped one.
 */
package io.pririvik.app.android.service.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Set only by readObject, so it is null on instances made by the constructor.
     */
    private transient HttpCookie clientCookie;
    /**
     * Stays null on a deserialized copy because the constructor does not run there.
     */
    private final transient HttpCookie cookie;

    public SerializableHttpCookie(HttpCookie cookie){
        this.cookie = cookie;
    }

    public HttpCookie getCookie(){
        HttpCookie bestCookie = cookie;
        if(clientCookie != null){
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        HttpCookie cookie = getCookie();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    /**
     * Must read in exactly the order and types writeObject wrote; a single mismatch shifts every
     * later value.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        String name = (String)in.readObject();
        String value = (String)in.readObject();
        clientCookie = new HttpCookie(name,value);
        clientCookie.setComment((String)in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String)in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String)in.readObject());
        clientCookie.setPortlist((String)in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());

    }
}
