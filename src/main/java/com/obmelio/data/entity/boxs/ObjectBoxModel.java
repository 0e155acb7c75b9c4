/*
 * Describes fifteen ObjectBox entities to the store and returns a store builder that carries both
 * their schema and their Java bindings. Each private build method opens one entity on a shared
 * ModelBuilder, declares its properties with type codes, flags and (id, uid) pairs, and closes it
 * with entityDone(). getModel() first sets the last entity, index and relation ids, then runs the
 * build methods in turn on that one ModelBuilder and serializes the result to bytes. builder()
 * hands those bytes to a new BoxStoreBuilder and registers the matching EntityInfo instance for
 * each entity, so the schema and the registered entity classes have to stay in step.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the data model of all stored entities and registers their entity infos.
 */
public class ObjectBoxModel {

    /**
     * Entity 5 with four properties. Unlike CollectionBOXRss, its key declares no index flag and
     * no index id.
     */
    private static void buildCollectionBOXNormalEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CollectionBOXNormal");
        // Each pair is a local number plus the long uid the store matches on. lastPropertyId
        // repeats the pair of the highest-numbered property, here created (4,
        // 7266344776340754019L).
        entityBuilder.id(5, 4115511097067657507L).lastPropertyId(4, 7266344776340754019L);
        // Entity flag 1 makes the store create objects through a no-argument constructor, and
        // every entity in this model sets it.
        entityBuilder.flags(1);
        // Type codes agree with the Java types in the Info classes: 6 for long, 9 for String, 1
        // for boolean (see QueueBOX_).
        entityBuilder.property("id", 6).id(1, 2133523049194001489L).flags(1);
        entityBuilder.property("key", 9).id(2, 7830840764622101440L);
        entityBuilder.property("name", 9).id(3, 3514340510035904371L);
        entityBuilder.property("created", 6).id(4, 7266344776340754019L);
        entityBuilder.entityDone();
    }

    /**
     * Same four properties and types as CollectionBOXNormal, but under entity number 4 and with
     * other uids, so the two entities are separate tables even though they share a shape.
     */
    private static void buildCollectionBOXRssEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CollectionBOXRss");
        entityBuilder.id(4, 9106731052382311292L).lastPropertyId(4, 2485931461775961571L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 635574521008480685L).flags(1);
        // Flag 0x800 requests a hash index: the index keeps a hash of each key, which serves
        // exact-match lookups but not ordering or prefix queries. indexId 5 is this index's number
        // in the model-wide sequence that ends at 17.
        entityBuilder.property("key", 9).id(2, 1096400436833314193L).flags(0x800).indexId(5, 8006758864823108891L);
        entityBuilder.property("name", 9).id(3, 4542068804253951L);
        entityBuilder.property("created", 6).id(4, 2485931461775961571L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 15, the highest entity number, which is why getModel() passes this same pair to
     * lastEntityId. All thirteen properties after id are strings (type 9).
     */
    private static void buildEsConfigBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EsConfigBOX");
        entityBuilder.id(15, 4540340525097604101L).lastPropertyId(14, 9072738767371552729L);
        entityBuilder.flags(1);
        // Flag 129 is the id bit (1) plus the self-assignable bit (128), so objects may be put
        // with an id chosen by the caller and the store inserts them under that id. MetaDataBOX
        // sets the same flags.
        entityBuilder.property("id", 6).id(1, 1534301024929572773L).flags(129);
        entityBuilder.property("s2", 9).id(2, 4047838630795927406L);
        entityBuilder.property("s3", 9).id(3, 937584574141624438L);
        entityBuilder.property("s4", 9).id(4, 6070703345107207718L);
        entityBuilder.property("s5", 9).id(5, 2948887992383968528L);
        entityBuilder.property("s6", 9).id(6, 134177836436196991L);
        entityBuilder.property("s7", 9).id(7, 6991613298697279355L);
        entityBuilder.property("item", 9).id(8, 4924974120295555001L);
        entityBuilder.property("lesson", 9).id(9, 6401803996256440764L);
        entityBuilder.property("subject", 9).id(10, 7848099241699184937L);
        entityBuilder.property("data", 9).id(11, 5544148735182046350L);
        entityBuilder.property("media", 9).id(12, 6826331556483726047L);
        entityBuilder.property("erss", 9).id(13, 6661167152263853231L);
        entityBuilder.property("texample", 9).id(14, 9072738767371552729L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 9: a hashed key (index 11) plus two boolean properties, isOpened and isDownloaded.
     */
    private static void buildItemStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ItemStateBOX");
        entityBuilder.id(9, 5543831160603284810L).lastPropertyId(4, 6775766428807219140L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4690732039316836237L).flags(1);
        entityBuilder.property("key", 9).id(2, 4603736062972137866L).flags(0x800).indexId(11, 2022749735311904336L);
        entityBuilder.property("isOpened", 1).id(3, 5416830374505430790L);
        entityBuilder.property("isDownloaded", 1).id(4, 6775766428807219140L);
        entityBuilder.entityDone();
    }

    /**
     * Link entity between a lesson and a normal collection. Besides its own id and addedTime (a
     * long), it holds two to-one relations, and each one is stored as the target object's id under
     * the given property name.
     */
    private static void buildJoinItemWithCollectionBOXNormalEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JoinItemWithCollectionBOXNormal");
        entityBuilder.id(13, 4348342942662326044L).lastPropertyId(4, 8244968023845124587L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2782204270099146869L).flags(1);
        entityBuilder.property("addedTime", 6).id(2, 3949180473967318662L);
        // Code 11 marks a relation. "LessonBOX" names the target entity, and "lesson" names the
        // field on this entity. For the Rss join below, that field is the rssEpisode ToOne read in
        // RssEpisodeBOX_.collectionsRelation.
        entityBuilder.property("lessonId", "LessonBOX", "lesson", 11).id(3, 6196635712480545785L).flags(0x608)
                .indexId(16, 1050976211842361194L);
        // Flags 0x608 combine indexed (8), partial index that skips zero (512) and virtual (1024).
        // The target id is indexed so join rows can be found by their target, rows with no target
        // (id 0) stay out of that index, and the id lives behind the relation field named in the
        // third argument rather than in its own field.
        entityBuilder.property("collectionId", "CollectionBOXNormal", "collection", 11).id(4, 8244968023845124587L).flags(0x608)
                .indexId(17, 2019165267553347331L);
        entityBuilder.entityDone();
    }

    /**
     * Same layout as the Normal join, but its relations point at RssEpisodeBOX and
     * CollectionBOXRss and its indexes are numbered 14 and 15 instead of 16 and 17.
     */
    private static void buildJoinItemWithCollectionBOXRssEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JoinItemWithCollectionBOXRss");
        entityBuilder.id(12, 3078493274509338072L).lastPropertyId(4, 4103517062151147575L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2957520764044707870L).flags(1);
        entityBuilder.property("addedTime", 6).id(2, 764481320399718288L);
        // RssEpisodeBOX_.collectionsRelation walks back through rssEpisodeId. Renaming this property or
        // its "rssEpisode" field has to be matched there.
        entityBuilder.property("rssEpisodeId", "RssEpisodeBOX", "rssEpisode", 11).id(3, 8707142290844991724L).flags(0x608)
                .indexId(14, 7168430042698108676L);
        // Its index number 15 differs from the Normal join's collectionId index (17), because
        // index numbers are shared across the whole model and not counted per entity.
        entityBuilder.property("collectionId", "CollectionBOXRss", "collection", 11).id(4, 4103517062151147575L).flags(0x608)
                .indexId(15, 5662839459168228787L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 11 with 21 properties. Numbers 19, 20 and 21 (categoryName, programName, subjectName)
     * sit among the others rather than at the end, so a property's place in this list says nothing
     * about its number.
     */
    private static void buildLessonBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LessonBOX");
        // lastPropertyId names subjectName (21), the highest number, even though it is the
        // eighteenth property declared.
        entityBuilder.id(11, 4095862697355943030L).lastPropertyId(21, 709181355031042593L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6499389439026143171L).flags(1);
        entityBuilder.property("key", 9).id(2, 976148001104247203L).flags(0x800).indexId(13, 5720412723711553623L);
        entityBuilder.property("readableKey", 9).id(3, 9081223354872219292L);
        entityBuilder.property("name", 9).id(4, 9149633442155545921L);
        entityBuilder.property("time", 6).id(5, 2715010950088855119L);
        entityBuilder.property("link", 9).id(6, 2604911393180909193L);
        entityBuilder.property("categoryName", 9).id(19, 3749557833174132012L);
        entityBuilder.property("programName", 9).id(20, 2918755250849273000L);
        entityBuilder.property("categoryKey", 9).id(7, 6974997835699833242L);
        entityBuilder.property("programKey", 9).id(8, 6631522408658426011L);
        entityBuilder.property("categoryKeyReadable", 9).id(9, 2925426003535538910L);
        entityBuilder.property("programKeyReadable", 9).id(10, 4823502440479807100L);
        entityBuilder.property("image", 9).id(11, 5120729457905742513L);
        // Type 5 is a 32-bit int. imageColor uses it here, and listenCount in ListenObjectStateBOX
        // and interval in MemoBOX use it too.
        entityBuilder.property("imageColor", 5).id(12, 6644998169892100441L);
        entityBuilder.property("updated", 6).id(13, 1083877856279181533L);
        entityBuilder.property("description", 9).id(14, 8545713737493147573L);
        entityBuilder.property("orderField", 6).id(15, 4712893573144363070L);
        entityBuilder.property("subjectName", 9).id(21, 709181355031042593L);
        entityBuilder.property("subjectKey", 9).id(16, 6718106645255220610L);
        entityBuilder.property("subjectKeyReadable", 9).id(17, 4366969403298875362L);
        entityBuilder.property("lastUpdated", 6).id(18, 790988972566948830L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 10 keeps four strings per key: transcript, video and two audio fields. Its hashed key
     * index is 12, next to LessonBOX's 13.
     */
    private static void buildLessonDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LessonDataBOX");
        entityBuilder.id(10, 256162012571665280L).lastPropertyId(6, 6800681837827778712L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 873832787746027989L).flags(1);
        entityBuilder.property("key", 9).id(2, 1950550713121830850L).flags(0x800).indexId(12, 2960478153161928304L);
        entityBuilder.property("transcript", 9).id(3, 8343151769661992236L);
        entityBuilder.property("video", 9).id(4, 2842244083874389976L);
        entityBuilder.property("audioS1", 9).id(5, 5219703373403397422L);
        entityBuilder.property("audioS2", 9).id(6, 6800681837827778712L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 8. listenCount and listenTotalTime are 32-bit ints (type 5), so they top out at
     * 2147483647, while lastOpen is a long (type 6).
     */
    private static void buildListenObjectStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ListenObjectStateBOX");
        entityBuilder.id(8, 6507405070032869036L).lastPropertyId(5, 2912194462477916989L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1043794838577840182L).flags(1);
        entityBuilder.property("key", 9).id(2, 5082818948722835823L).flags(0x800).indexId(10, 8167311261562768132L);
        entityBuilder.property("listenCount", 5).id(3, 6354324773902548733L);
        entityBuilder.property("listenTotalTime", 5).id(4, 5233746940248729474L);
        entityBuilder.property("lastOpen", 6).id(5, 2912194462477916989L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 2 with two hashed string indexes: index 2 on property 2 and index 3 on front. Either
     * value can therefore be found by exact match.
     */
    private static void buildMemoBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemoBOX");
        entityBuilder.id(2, 4853819871393990367L).lastPropertyId(19, 8493976777948034743L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3091994809598890591L).flags(1);
        entityBuilder.property("firebaseSyncKey", 9).id(2, 7033290033716371190L).flags(0x800).indexId(2, 7239849919733562606L);
        entityBuilder.property("audios", 9).id(3, 7201924805560025911L);
        entityBuilder.property("ipa", 9).id(4, 2433484629308391835L);
        entityBuilder.property("pos", 9).id(5, 2838988429757990482L);
        entityBuilder.property("examples", 9).id(6, 5811744170650995790L);
        entityBuilder.property("back", 9).id(7, 8344713343638293883L);
        entityBuilder.property("creationTime", 6).id(8, 7455012323739857873L);
        entityBuilder.property("due", 6).id(9, 8173631224729108132L);
        // Type 7 is a float. factor and daysBetweenReviews are the only float properties in the
        // whole model.
        entityBuilder.property("factor", 7).id(10, 3691564249868110487L);
        entityBuilder.property("front", 9).id(11, 3394112613227887830L).flags(0x800).indexId(3, 3095089725801699775L);
        entityBuilder.property("interval", 5).id(12, 9000726733067233925L);
        entityBuilder.property("lapses", 5).id(13, 2148026226221190782L);
        entityBuilder.property("daysBetweenReviews", 7).id(14, 1255620605794398577L);
        entityBuilder.property("modificationTime", 6).id(15, 5332330365031025409L);
        entityBuilder.property("lastUpdated", 6).id(16, 9159973375564442687L);
        entityBuilder.property("queue", 5).id(17, 4787933669736704938L);
        entityBuilder.property("reviews", 5).id(18, 2930014153967321825L);
        entityBuilder.property("type", 5).id(19, 8493976777948034743L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 14 with 47 properties: the id, 41 strings, four ints (version, rssatcompleted,
     * auis_anrr, auis_fnrr) and one boolean (ga_disable).
     */
    private static void buildMetaDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MetaDataBOX");
        // lastPropertyId is 49 although the highest number declared is 47 (ga_disable). A property
        // added here must therefore take a number above 49, not 48.
        entityBuilder.id(14, 6638392193970202315L).lastPropertyId(49, 125107414396584174L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1574605667960142803L).flags(129);
        entityBuilder.property("ai", 9).id(2, 4572314012468499224L);
        entityBuilder.property("s", 9).id(3, 1815872299688540237L);
        entityBuilder.property("pc", 9).id(4, 2047723726713666978L);
        entityBuilder.property("fcd", 9).id(5, 9137962046444826040L);
        entityBuilder.property("fcn", 9).id(6, 5850557794759540914L);
        entityBuilder.property("ga", 9).id(7, 6529532558457715697L);
        entityBuilder.property("ga_disable", 1).id(47, 997901106975313355L);
        entityBuilder.property("wa", 9).id(8, 8045547887889113401L);
        entityBuilder.property("i", 9).id(9, 7788146821042860616L);
        entityBuilder.property("ll", 9).id(10, 4893517956470780189L);
        entityBuilder.property("k", 9).id(11, 1436919477607396524L);
        entityBuilder.property("version", 5).id(12, 3363796558046128512L);
        entityBuilder.property("gta", 9).id(13, 3216188587899585097L);
        entityBuilder.property("gtp", 9).id(14, 6676975336355140022L);
        entityBuilder.property("web", 9).id(15, 246853460050543474L);
        entityBuilder.property("webapp", 9).id(16, 3336137536406219527L);
        entityBuilder.property("deeplisten", 9).id(17, 2122098781335740499L);
        entityBuilder.property("deeplibrary", 9).id(18, 787374331153087918L);
        entityBuilder.property("deeprssimport", 9).id(19, 233318370236574485L);
        entityBuilder.property("adpriority", 9).id(20, 504334032710515688L);
        entityBuilder.property("rssatcompleted", 5).id(21, 3073963983619183863L);
        entityBuilder.property("fp", 9).id(22, 7594358778464365713L);
        entityBuilder.property("auis_ani", 9).id(23, 3210191033424588726L);
        entityBuilder.property("auis_abi", 9).id(24, 6841966329883864701L);
        entityBuilder.property("auis_fni", 9).id(25, 3870084328248327951L);
        entityBuilder.property("auis_anrr", 5).id(26, 8081510107198938289L);
        entityBuilder.property("auis_fnrr", 5).id(27, 4593274846936465173L);
        entityBuilder.property("tt_b", 9).id(28, 872319589314188324L);
        entityBuilder.property("tt_br", 9).id(29, 4005060939941680597L);
        entityBuilder.property("tt_e", 9).id(30, 3536859192256117628L);
        entityBuilder.property("tt_ea", 9).id(31, 6337058685002002759L);
        entityBuilder.property("tt_ee", 9).id(32, 6339341356126656039L);
        entityBuilder.property("tt_ei", 9).id(33, 4644965532174894446L);
        entityBuilder.property("tt_el", 9).id(34, 1271073441423291432L);
        entityBuilder.property("tt_em", 9).id(35, 6196666743069476234L);
        entityBuilder.property("tt_eps", 9).id(36, 3467265223290603446L);
        entityBuilder.property("tt_et", 9).id(37, 2669219190483684795L);
        entityBuilder.property("tt_ev", 9).id(38, 8687891954646858289L);
        entityBuilder.property("tt_ey", 9).id(39, 1793415735590982731L);
        entityBuilder.property("tt_h", 9).id(40, 4445974804025496462L);
        entityBuilder.property("tt_i", 9).id(41, 3924933448610626283L);
        entityBuilder.property("tt_it", 9).id(42, 4932091475509824418L);
        entityBuilder.property("tt_nv", 9).id(43, 7448696638752510585L);
        entityBuilder.property("tt_ps", 9).id(44, 5473617563262178082L);
        entityBuilder.property("tt_s", 9).id(45, 3948947265078951695L);
        entityBuilder.property("tt_sh", 9).id(46, 1455041325101732043L);
        entityBuilder.entityDone();
    }

    private static void buildQueueBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QueueBOX");
        // Entity number 1. The second pair names "isRss" (7), and QueueBOX_.getEntityId() returns this
        // same 1.
        entityBuilder.id(1, 2155117604236142486L).lastPropertyId(7, 1003506499650305765L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7576562419965005481L).flags(1);
        entityBuilder.property("firebaseKey", 9).id(2, 777652362392921195L);
        entityBuilder.property("objectKey", 9).id(3, 6767482493225502493L);
        entityBuilder.property("name", 9).id(4, 4340794960483932184L);
        entityBuilder.property("image", 9).id(5, 3559883886600441420L);
        // created is the only property whose flags are just 8, a plain value index numbered 1. A
        // value index on a long keeps the values ordered, so range and sort queries on created can
        // use it.
        entityBuilder.property("created", 6).id(6, 1423796125057838320L).flags(8).indexId(1, 4621962206363968615L);
        entityBuilder.property("isRss", 1).id(7, 1003506499650305765L);
        entityBuilder.entityDone();
    }

    private static void buildRssEpisodeBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RssEpisodeBOX");
        // Entity number 7, returned again by RssEpisodeBOX_.getEntityId(). The second pair names
        // "customizedHash" (12), which is listed out of numeric order.
        entityBuilder.id(7, 2656775299259312278L).lastPropertyId(12, 8407155399546673819L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6414802484369800439L).flags(1);
        // The hashed key index is number 9. audioUrlHash, intergratedHash and customizedHash below
        // carry no index, unlike the indexed hash property of RssEpisodeDataBOX.
        entityBuilder.property("key", 9).id(2, 6288364652487476487L).flags(0x800).indexId(9, 1931777849305459064L);
        entityBuilder.property("name", 9).id(3, 6661294108727962715L);
        entityBuilder.property("image", 9).id(4, 1484911696800427008L);
        entityBuilder.property("audioUrl", 9).id(5, 8188989467124222855L);
        entityBuilder.property("audioUrlHash", 9).id(6, 7394041870136314758L);
        entityBuilder.property("intergratedHash", 9).id(7, 6193729931667497571L);
        // The store identifies customizedHash by its pair (12, uid), not by its place before
        // created (8) in this list.
        entityBuilder.property("customizedHash", 9).id(12, 8407155399546673819L);
        entityBuilder.property("created", 6).id(8, 2738956909341594997L);
        entityBuilder.property("pubDate", 9).id(9, 8628141847305404733L);
        entityBuilder.property("rssId", 9).id(10, 3736038685529502419L);
        entityBuilder.property("rssName", 9).id(11, 2286717574631172859L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 6 has three hashed string indexes (6, 7, 8) on key, hash and type, more than any
     * other entity here. data itself is not indexed.
     */
    private static void buildRssEpisodeDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RssEpisodeDataBOX");
        entityBuilder.id(6, 6089562468104948645L).lastPropertyId(5, 3058233887545004071L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6004401066634945809L).flags(1);
        entityBuilder.property("key", 9).id(2, 8428885335832132630L).flags(0x800).indexId(6, 4013205523949267795L);
        entityBuilder.property("hash", 9).id(3, 5422588610274709463L).flags(0x800).indexId(7, 6704027431050379468L);
        entityBuilder.property("type", 9).id(4, 8382829753169870999L).flags(0x800).indexId(8, 5140822381419307746L);
        entityBuilder.property("data", 9).id(5, 3058233887545004071L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 3, the smallest entity: an id, a hashed key (index 4) and one boolean. It has the
     * shape of ItemStateBOX without isDownloaded.
     */
    private static void buildSubjectStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubjectStateBOX");
        entityBuilder.id(3, 1295615654074295622L).lastPropertyId(3, 6311518125768611100L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4647197755596578259L).flags(1);
        entityBuilder.property("key", 9).id(2, 4039227369715317385L).flags(0x800).indexId(4, 769508212974728615L);
        entityBuilder.property("isOpened", 1).id(3, 6311518125768611100L);
        entityBuilder.entityDone();
    }

    /**
     * Registers one EntityInfo for each entity in the model, fifteen in all and one to one. An
     * entity left out of either list would leave the schema and the registered classes out of
     * step. The returned builder still has to be configured and built to open a BoxStore.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs again on every call to builder(); the model bytes are not cached.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CollectionBOXNormal_.__INSTANCE);
        builder.entity(CollectionBOXRss_.__INSTANCE);
        builder.entity(EsConfigBOX_.__INSTANCE);
        builder.entity(ItemStateBOX_.__INSTANCE);
        builder.entity(JoinItemWithCollectionBOXNormal_.__INSTANCE);
        builder.entity(JoinItemWithCollectionBOXRss_.__INSTANCE);
        builder.entity(LessonBOX_.__INSTANCE);
        builder.entity(LessonDataBOX_.__INSTANCE);
        builder.entity(ListenObjectStateBOX_.__INSTANCE);
        builder.entity(MemoBOX_.__INSTANCE);
        builder.entity(MetaDataBOX_.__INSTANCE);
        builder.entity(QueueBOX_.__INSTANCE);
        builder.entity(RssEpisodeBOX_.__INSTANCE);
        builder.entity(RssEpisodeDataBOX_.__INSTANCE);
        builder.entity(SubjectStateBOX_.__INSTANCE);
        return builder;
    }

    /**
     * Sets the three last-id pairs first, then lets each build method add its entity on the shared
     * ModelBuilder, and finally serializes the whole model. Each build method ends with
     * entityDone(), which is what lets the next method open a new entity.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair is 15 with EsConfigBOX's uid. Entity numbers 1 to 15 are all in use below, so a
        // new entity would take 16.
        modelBuilder.lastEntityId(15, 4540340525097604101L);
        // The pair is 17 with the uid of JoinItemWithCollectionBOXNormal's collectionId index.
        // Index numbers 1 to 17 each belong to exactly one property below, so a new index would
        // start at 18.
        modelBuilder.lastIndexId(17, 2019165267553347331L);
        // No build method here declares a standalone relation, because each relation below is a
        // to-one property. The pair still sets 4 as the last relation number, so a new one would
        // take 5.
        modelBuilder.lastRelationId(4, 5591874091107540602L);
        buildCollectionBOXNormalEntity(modelBuilder);
        buildCollectionBOXRssEntity(modelBuilder);
        buildEsConfigBOXEntity(modelBuilder);
        buildItemStateBOXEntity(modelBuilder);
        buildJoinItemWithCollectionBOXNormalEntity(modelBuilder);
        buildJoinItemWithCollectionBOXRssEntity(modelBuilder);
        buildLessonBOXEntity(modelBuilder);
        buildLessonDataBOXEntity(modelBuilder);
        buildListenObjectStateBOXEntity(modelBuilder);
        buildMemoBOXEntity(modelBuilder);
        buildMetaDataBOXEntity(modelBuilder);
        buildQueueBOXEntity(modelBuilder);
        buildRssEpisodeBOXEntity(modelBuilder);
        buildRssEpisodeDataBOXEntity(modelBuilder);
        buildSubjectStateBOXEntity(modelBuilder);
        // build() returns the finished model as a byte array, which builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
