/*
 * Generic entity access by ID type: find by id or all; create, create-or-update and delete take
 * one entity or a list.
 */
package bayer.pillreminder.database;

import java.util.List;

public interface Dao<Entity, ID> {
	Entity doQueryForId(ID id);
	List<Entity> doQueryForAll();
	ID doCreate(Entity data);
	void doCreate(List<Entity> datas);
	ID doCreateOrUpdate(Entity data);
	void doCreateOrUpdate(List<Entity> datas);
	void doDelete(Entity data);
	void doDelete(List<Entity> datas);
	void doDeleteById(ID id);
}
