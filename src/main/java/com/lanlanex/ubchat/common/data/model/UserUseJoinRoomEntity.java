/*
 * Holds an int id and a car_resource_type string, with setters and a descriptive toString.
 */
package com.lanlanex.ubchat.common.data.model;

public class UserUseJoinRoomEntity {
    private int id;
    private String car_resource_type;

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getCar_resource_type() {
        return car_resource_type;
    }

    public void setCar_resource_type(String car_resource_type) {
        this.car_resource_type = car_resource_type;
    }

    /**
     * An unset object prints as UserUseJoinRoomEntity{id=0, car_resource_type='null'}, because the
     * int defaults to 0 and the null string prints as null.
     */
    @Override
    public String toString() {
        return "UserUseJoinRoomEntity{" +
                "id=" + id +
                ", car_resource_type='" + car_resource_type + '\'' +
                '}';
    }
}
