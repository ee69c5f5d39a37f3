/*
 * Plain data holder for a named record with an id and three numbered slots, each slot having a
 * batt, battHr and battMode value; it only stores and returns these fields.
 */
package com.quavidex.charge.bean;

public class SwitcherBean {
    /**
     * Arguments come in the order id, name, the three batt values, the three battHr values, then
     * the three battMode values, which differs from the field declaration order, so match
     * positions carefully when adding or reordering a field.
     */
    public SwitcherBean(long id, String name, long batt1, long batt2, long batt3,
                        long battHr1, long battHr2, long battHr3,
                        long battMode1, long battMode2, long battMode3) {
        this.id = id;
        this.name = name;
        this.batt1 = batt1;
        this.batt2 = batt2;
        this.batt3 = batt3;
        this.battHr1 = battHr1;
        this.battHr2 = battHr2;
        this.battHr3 = battHr3;
        this.battMode1 = battMode1;
        this.battMode2 = battMode2;
        this.battMode3 = battMode3;
    }

    /**
     * Leaves every long at 0 and name null until the setters fill them.
     */
    public SwitcherBean() {
    }

    /**
     * Fields are package-private, so code in the same package can read or write them without going
     * through the accessors.
     */
    long id;

    String name;

    long battMode1;
    long battMode2;
    long battMode3;

    long batt1;
    long batt2;
    long batt3;

    long battHr1;
    long battHr2;
    long battHr3;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBattHr1() {
        return battHr1;
    }

    public void setBattHr1(long battHr1) {
        this.battHr1 = battHr1;
    }

    public long getBattHr2() {
        return battHr2;
    }

    public void setBattHr2(long battHr2) {
        this.battHr2 = battHr2;
    }

    public long getBattHr3() {
        return battHr3;
    }

    public void setBattHr3(long battHr3) {
        this.battHr3 = battHr3;
    }

    public long getBattMode1() {
        return battMode1;
    }

    public void setBattMode1(long battMode1) {
        this.battMode1 = battMode1;
    }

    public long getBattMode2() {
        return battMode2;
    }

    public void setBattMode2(long battMode2) {
        this.battMode2 = battMode2;
    }

    public long getBattMode3() {
        return battMode3;
    }

    public void setBattMode3(long battMode3) {
        this.battMode3 = battMode3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBatt1() {
        return batt1;
    }

    public void setBatt1(long batt1) {
        this.batt1 = batt1;
    }

    public long getBatt2() {
        return batt2;
    }

    public void setBatt2(long batt2) {
        this.batt2 = batt2;
    }

    public long getBatt3() {
        return batt3;
    }

    public void setBatt3(long batt3) {
        this.batt3 = batt3;
    }
}
