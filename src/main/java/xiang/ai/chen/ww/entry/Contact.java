/*
 * Holds a name and a number as public, mutable String fields without accessors.
 */
package xiang.ai.chen.ww.entry;

public class Contact {
    public String name;
    public String number;

}
