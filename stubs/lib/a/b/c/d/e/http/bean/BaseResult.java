// Stand-in for the host app's http library (not served): an answer whose data is typed by a subclass.
package a.b.c.d.e.http.bean;

public class BaseResult<T> {
    public int msg;
    public String param;
    public T data;
}
