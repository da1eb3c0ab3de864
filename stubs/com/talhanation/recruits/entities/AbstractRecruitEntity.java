// Stand-in for Recruits' AbstractRecruitEntity: a recruit with hunger, morale and a pack.
package com.talhanation.recruits.entities;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractRecruitEntity extends Entity {
    private float hunger = 50, morale = 50;
    private final SimpleContainer inventory = new SimpleContainer(18);
    public AbstractRecruitEntity(Level level) { super(level); }

    public float getHunger() { return hunger; }
    public void setHunger(float hunger) { this.hunger = hunger; }
    public float getMorale() { return morale; }
    public void setMorale(float morale) { this.morale = morale; }
    public SimpleContainer getInventory() { return inventory; }
}
