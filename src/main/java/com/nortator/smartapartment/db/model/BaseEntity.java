package com.nortator.smartapartment.db.model;

import org.xutils.db.annotation.Column;

/**
 * Base of the entities stored with xUtils' DbManager: the generated row id.
 */
public class BaseEntity {
    @Column(name = "id", isId = true, autoGen = true)
    public int id;
}
