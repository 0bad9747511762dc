/*
 * Stores a server's url, name, path, version, count and limit with plain accessors that keep
 * values as given.
 */
package com.cyvatix.sdk.inner.model;

public class ServerInfo {
    private static final ServerInfo instance=new ServerInfo();

    private String url;
    private String name;
    private String path;
    private int version;
    private int count;

    /**
     * Each field starts null or 0; setCount and setLimit do not compare count with limit.
     */
    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
