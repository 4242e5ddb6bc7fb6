/*
 * Describes the stored schema of six ObjectBox entities and hands it to a store builder. getModel
 * writes each entity and its properties into a ModelBuilder and returns the serialized model
 * bytes. builder() passes those bytes to a new BoxStoreBuilder and registers the matching entity
 * info objects, so the caller gets a builder ready to open the store. The id and uid pairs
 * identify each entity and property in the stored database, so they must stay in step with the
 * entity classes and with any store already written.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns a builder, not a store, so the caller still sets options and calls build(). Each of
     * the six registrations pairs with one entity block in getModel, so adding an entity class
     * needs an entry in both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ChangeData_.__INSTANCE);
        builder.entity(InvestType_.__INSTANCE);
        builder.entity(MyCity_.__INSTANCE);
        builder.entity(MyCounty_.__INSTANCE);
        builder.entity(MyProvince_.__INSTANCE);
        builder.entity(PageCache_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id used below is 7, for ChangeData, and this uid must equal
        // ChangeData's uid. The entity ids used are 1, 3, 4, 5, 6 and 7, and 2 is not used.
        modelBuilder.lastEntityId(7, 880611960595242102L);
        // A zero pair here and on the next line means the model declares no indexes and no
        // relations, and none of the properties below set an index flag.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);
        // Each entity block calls entity(...), then adds its properties, then calls entityDone()
        // to close it before the next entity starts. lastPropertyId names the highest property id
        // in the block, here 4 for json.
        ModelBuilder.EntityBuilder entityBuilder =
                modelBuilder.entity("ChangeData")
                        .id(7, 880611960595242102L).lastPropertyId(4, 4941394311107667361L);
        entityBuilder.flags(1);    // use no-arg constructor
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", PropertyType.Long)
                        .id(1, 5014023995491487278L).flags(1 | 4);    // id; not null
        // String properties carry no not-null flag, so a stored etpsId, companyType or json may be
        // null, unlike the primitive columns flagged 4.
        propertyBuilder =
                entityBuilder.property("etpsId", PropertyType.String)
                        .id(2, 7566968854648139401L);
        propertyBuilder =
                entityBuilder.property("companyType", PropertyType.String)
                        .id(3, 8710879446922483964L);
        propertyBuilder =
                entityBuilder.property("json", PropertyType.String)
                        .id(4, 4941394311107667361L);
        entityBuilder.entityDone();
        entityBuilder =
                modelBuilder.entity("InvestType")
                        .id(6, 7797199289901757913L).lastPropertyId(4, 6679688294416299723L);
        entityBuilder.flags(1);    // use no-arg constructor
        // _id is the store key. id is a separate int column, and nothing here marks it unique.
        propertyBuilder =
                entityBuilder.property("_id", PropertyType.Long)
                        .id(1, 4451872661733838394L).flags(1 | 4);    // id; not null
        propertyBuilder =
                entityBuilder.property("id", PropertyType.Int)
                        .id(2, 5802455189641213466L).flags(4);    // not null
        propertyBuilder =
                entityBuilder.property("name", PropertyType.String)
                        .id(3, 6030034523304415665L);
        propertyBuilder =
                entityBuilder.property("isSelected", PropertyType.Bool)
                        .id(4, 6679688294416299723L).flags(4);    // not null
        entityBuilder.entityDone();
        entityBuilder =
                modelBuilder.entity("MyCity")
                        .id(3, 5401506086300300799L).lastPropertyId(5, 472304804528698264L);
        entityBuilder.flags(1);    // use no-arg constructor
        // Property ids need not follow field order. Here _id has id 5, the highest, so
        // lastPropertyId above is 5 with the same uid, while id, name, code and parentId take 1 to
        // 4.
        propertyBuilder =
                entityBuilder.property("_id", PropertyType.Long)
                        .id(5, 472304804528698264L).flags(1 | 4);    // id; not null
        propertyBuilder =
                entityBuilder.property("id", PropertyType.Int)
                        .id(1, 7356053748670709750L).flags(4);    // not null
        propertyBuilder =
                entityBuilder.property("name", PropertyType.String)
                        .id(2, 4029252231792953409L);
        propertyBuilder =
                entityBuilder.property("code", PropertyType.String)
                        .id(3, 7586603482098032228L);
        propertyBuilder =
                entityBuilder.property("parentId", PropertyType.Int)
                        .id(4, 3310796394175413689L).flags(4);    // not null
        entityBuilder.entityDone();
        entityBuilder =
                modelBuilder.entity("MyCounty")
                        .id(4, 7799221319788136355L).lastPropertyId(5, 518725365529482142L);
        entityBuilder.flags(1);    // use no-arg constructor
        // Same layout as MyCity: _id holds property id 5, which matches lastPropertyId(5, ...)
        // above.
        propertyBuilder =
                entityBuilder.property("_id", PropertyType.Long)
                        .id(5, 518725365529482142L).flags(1 | 4);    // id; not null
        propertyBuilder =
                entityBuilder.property("id", PropertyType.Int)
                        .id(1, 51114505151875834L).flags(4);    // not null
        propertyBuilder =
                entityBuilder.property("name", PropertyType.String)
                        .id(2, 8661323339127222492L);
        propertyBuilder =
                entityBuilder.property("code", PropertyType.String)
                        .id(3, 5218433042937225644L);
        propertyBuilder =
                entityBuilder.property("parentId", PropertyType.Int)
                        .id(4, 6861856855341112913L).flags(4);    // not null
        entityBuilder.entityDone();
        entityBuilder =
                modelBuilder.entity("MyProvince")
                        .id(5, 2344734571421919466L).lastPropertyId(4, 771590196791585454L);
        entityBuilder.flags(1);    // use no-arg constructor
        // _id takes property id 4, which matches lastPropertyId(4, ...). Unlike the city and
        // county blocks, this entity has no parentId column.
        propertyBuilder =
                entityBuilder.property("_id", PropertyType.Long)
                        .id(4, 771590196791585454L).flags(1 | 4);    // id; not null
        propertyBuilder =
                entityBuilder.property("id", PropertyType.Int)
                        .id(1, 6807472676199184234L).flags(4);    // not null
        propertyBuilder =
                entityBuilder.property("name", PropertyType.String)
                        .id(2, 8149498855899962140L);
        propertyBuilder =
                entityBuilder.property("code", PropertyType.String)
                        .id(3, 2170658632142505508L);
        entityBuilder.entityDone();
        entityBuilder =
                modelBuilder.entity("PageCache")
                        .id(1, 5963968158505035140L).lastPropertyId(5, 4570769261663464927L);
        entityBuilder.flags(1);    // use no-arg constructor
        propertyBuilder =
                entityBuilder.property("id", PropertyType.Long)
                        .id(1, 7144131202196111842L).flags(1 | 4);    // id; not null
        // realUserId is listed second but has property id 5, so lastPropertyId above is 5 with its
        // uid, while id keeps property id 1.
        propertyBuilder =
                entityBuilder.property("realUserId", PropertyType.Int)
                        .id(5, 4570769261663464927L).flags(4);    // not null
        propertyBuilder =
                entityBuilder.property("companyType", PropertyType.String)
                        .id(2, 7227536339714758465L);
        propertyBuilder =
                entityBuilder.property("pageName", PropertyType.String)
                        .id(3, 3151704339169492708L);
        propertyBuilder =
                entityBuilder.property("jsonResult", PropertyType.String)
                        .id(4, 1454980784028409038L);
        entityBuilder.entityDone();
        // build() serializes the whole model into the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
