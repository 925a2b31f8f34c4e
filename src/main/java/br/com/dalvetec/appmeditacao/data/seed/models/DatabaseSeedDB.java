/*
 * Holds one row of the seed-tracking table: an integer id and a flag telling whether seeding has
 * run.
 */
package br.com.dalvetec.appmeditacao.data.seed.models;

public class DatabaseSeedDB {
    /**
     * Package-private so the table adapter in this package can assign the id SQLite generates.
     */
    int id;

    public boolean seeded;

    public DatabaseSeedDB() {
    }

    public DatabaseSeedDB(boolean isSeeded) {
        this.seeded = isSeeded;
    }

    public DatabaseSeedDB(int id, boolean seeded) {
        this.id = id;
        this.seeded = seeded;
    }

    public boolean isSeeded() {
        return this.seeded;
    }

    public void setSeeded(boolean seeded) {
        this.seeded = seeded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
