// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the wearer's
// profile sent by setUserInfo.
package com.lorretra.sdk_mrd2019.bean.send;

public class MrdUserInfo {
    private int weight;
    private int age;
    private int height;
    private int run;
    private int walk;

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }
}
