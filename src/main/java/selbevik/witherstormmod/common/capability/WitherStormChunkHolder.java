/*
 * Keeps a per-storm set of chunk positions around each tracked storm and passes them to the
 * level's m_8602_ call, with true to hold a chunk and false to release it, marking the
 * forced-chunk saved data dirty after each change. addStorm or read registers a storm and calls
 * createChunkQueue, which fills a square spiral of up to total positions around the storm's chunk
 * into a pending queue and lists held chunks outside that area for release. Each tick() call takes
 * at most one chunk per storm from its queue, works through the release lists, and random-ticks
 * held chunks. A chunk shared by several storms is released only when no other storm still lists
 * it as loaded. write and read store the positions, held chunks and release lists in NBT and
 * rebuild the load queues on read.
 */
package selbevik.witherstormmod.common.capability;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.level.GameRules;

import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.util.WitherStormModNBTUtil;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.ScheduledForRemoval(inVersion = "1.20.1")
public class WitherStormChunkHolder
{
    /**
     * Level whose chunks are held and released; null only when the no-argument constructor is
     * used.
     */
    private final ServerLevel world;

    /**
     * Current block position per storm UUID; a key here is what counts as a tracked storm, and
     * tick drops leftover queue and list entries only for UUIDs missing from this map.
     */
    private Map<UUID, BlockPos> stormPositions = new ConcurrentHashMap<>();
    /**
     * Position each storm had before the most recent updateStormPosition call; set to the current
     * position on first add or on read.
     */
    private Map<UUID, BlockPos> prevStormPositions = new ConcurrentHashMap<>();
    /**
     * Pending chunks per storm, consumed first-in first-out, one per storm per tick. The
     * concurrent maps let tick remove entries while it is iterating over them.
     */
    private Map<UUID, Queue<ChunkPos>> chunksToLoad = new ConcurrentHashMap<>();
    /**
     * Chunks each storm no longer needs and that tick should release.
     */
    private Map<UUID, List<ChunkPos>> chunksToUnload = new ConcurrentHashMap<>();
    /**
     * Chunks each storm currently holds; used to decide whether another storm still needs a chunk
     * before releasing it.
     */
    private Map<UUID, List<ChunkPos>> chunksLoaded = new ConcurrentHashMap<>();
    /**
     * Every chunk that was passed to m_8602_ with true and has not been released through refresh
     * or the release loop in tick; a chunk appears here once even if several storms hold it.
     */
    private List<ChunkPos> allLoadedChunks = new ArrayList<>();
    /**
     * Maximum number of positions in one storm's square area; read from config at construction and
     * compared with the config again at the end of every tick.
     */
    private int total = WitherStormModConfig.SERVER.chunksToLoad.get();
    /**
     * True until the first tick() finishes, so the no-player check runs once.
     */
    private boolean firstTick = true;

    public WitherStormChunkHolder(ServerLevel world) 
    {
        this.world = world;
    }

    /**
     * Leaves world null, so only members that never touch the level, such as the getters, can be
     * used on an instance built this way.
     */
    public WitherStormChunkHolder()
    {
        this.world = null;
    }

    /**
     * Drops every pending load and schedules all held chunks for release, but keeps the storms
     * tracked so a later createChunkQueue or refresh can rebuild them.
     */
    public void unloadAll()
    {
        for (Map.Entry<UUID, BlockPos> entry : this.stormPositions.entrySet())
        {
            this.chunksToLoad.get(entry.getKey()).clear();
            this.chunksToUnload.get(entry.getKey()).addAll(this.chunksLoaded.get(entry.getKey()));
        }
    }

    /**
     * Releases and rebuilds the loaded chunks of every tracked storm.
     */
    public void refresh()
    {
        for (Map.Entry<UUID, BlockPos> entry : this.stormPositions.entrySet())
        {
            this.refresh(entry.getKey());
        }
    }

    /**
     * Releases this storm's held chunks at once instead of waiting for tick, then requeues the
     * area around its current position with stopCurrentProcess set so no old pending positions
     * survive.
     */
    public void refresh(UUID uuid)
    {
        // Works on a copy so that removing positions from the storm's held list below does not
        // shift the indices being iterated.
        List<ChunkPos> chunksToUnload = new ArrayList<>();

        chunksToUnload.addAll(this.chunksLoaded.get(uuid));

        int size = chunksToUnload.size();
        for (int i = 0; i < size; i++)
        {
            ChunkPos pos = chunksToUnload.get(i);
            boolean unusedByOtherStorms = true;
            for (Map.Entry<UUID, List<ChunkPos>> otherEntry : this.chunksLoaded.entrySet())
            {
                if (!otherEntry.getKey().equals(uuid))
                {
                    List<ChunkPos> loadedChunks = otherEntry.getValue();
                    if (loadedChunks.contains(pos))
                    {
                        unusedByOtherStorms = false;
                    }
                }
            }
            // A chunk still held by another storm keeps its hold; only this storm's record of it
            // is dropped.
            if (unusedByOtherStorms)
            {
                this.allLoadedChunks.remove(pos);
                this.world.m_8602_(pos.f_45578_, pos.f_45579_, false);
               this.setForcedChunksDirty();
            }
            if (this.chunksLoaded.containsKey(uuid))
            {
                this.chunksLoaded.get(uuid).remove(pos);
            }
        }

        // The storm's held list is now empty, so the new queue lists every position in the area
        // that the queue rule selects.
        this.createChunkQueue(uuid, new ChunkPos(this.stormPositions.get(uuid)), true);
    }

    public void refresh(WitherStormEntity storm)
    {
        this.refresh(storm.m_20148_());
    }

    public void createChunkQueue(WitherStormEntity storm, ChunkPos start, boolean stopCurrentProcess) 
    {
        this.createChunkQueue(storm.m_20148_(), start, stopCurrentProcess);
    }

    /**
     * Does nothing unless the UUID already has both a load queue and a release list, which
     * addStorm and read create first.
     */
    public void createChunkQueue(UUID uuid, ChunkPos start, boolean stopCurrentProcess)
    {
        if (this.chunksToLoad.containsKey(uuid) && this.chunksToUnload.containsKey(uuid))
        {    
            Queue<ChunkPos> chunksToLoad = this.chunksToLoad.get(uuid);

            // When false, new positions are appended after whatever is still pending, so a
            // position may be queued more than once.
            if (stopCurrentProcess)
            {
                this.chunksToLoad.get(uuid).clear();
            }
            // Counts positions visited, queued or not, so the area size depends only on total and
            // not on what is already held.
            int currentSize = 0;

            List<ChunkPos> allChunksInRadius = new ArrayList<>();

            // Chunks this storm already holds, or that are in the world's m_8902_() set without a
            // storm holding them, are not queued again. A chunk another storm holds is queued so
            // tick() records it for this storm too. All count toward total and go into
            // allChunksInRadius, so they are not released below.
            if (this.allLoadedChunks.contains(start) ? !this.chunksLoaded.get(uuid).contains(start) : !this.world.m_8902_().contains(start.m_45588_()))
            {
                chunksToLoad.add(start);
            }

            allChunksInRadius.add(start);

            currentSize++;

            // Ring radius r has four sides of 2r positions, walked counter-clockwise starting from
            // the +x side; with start (0,0) and total 9 the order is (0,0), (1,0), (1,1), (0,1),
            // (-1,1), (-1,0), (-1,-1), (0,-1), (1,-1), giving a full 3x3 square. With total 10
            // ring two adds only (2,-1), so the area may end partway through a ring.
            int radius = 1;
            while (currentSize < this.total)
            {
                // East side, x fixed at start.x + radius, z rising from -radius + 1 to radius.
                for (int step = -radius + 1; step <= radius; step++) 
                {
                    if (currentSize >= this.total)
                    {
                        break;
                    }

                    currentSize++;

                    if (this.allLoadedChunks.contains(new ChunkPos(start.f_45578_ + radius, start.f_45579_ + step)) ? !this.chunksLoaded.get(uuid).contains(new ChunkPos(start.f_45578_ + radius, start.f_45579_ + step)) : !this.world.m_8902_().contains(new ChunkPos(start.f_45578_ + radius, start.f_45579_ + step).m_45588_()))
                    {
                        chunksToLoad.add(new ChunkPos(start.f_45578_ + radius, start.f_45579_ + step));
                    }

                    allChunksInRadius.add(new ChunkPos(start.f_45578_ + radius, start.f_45579_ + step));
                }

                // North side, z fixed at start.z + radius, x falling from radius - 1 to -radius.
                for (int step = radius - 1; step >= -radius; step--)
                {
                    if (currentSize >= this.total)
                    {
                        break;
                    }

                    currentSize++;

                    if (this.allLoadedChunks.contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ + radius)) ? !this.chunksLoaded.get(uuid).contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ + radius)) : !this.world.m_8902_().contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ + radius).m_45588_()))
                    {
                        chunksToLoad.add(new ChunkPos(start.f_45578_ + step, start.f_45579_ + radius));
                    }

                    allChunksInRadius.add(new ChunkPos(start.f_45578_ + step, start.f_45579_ + radius));
                }

                // West side, x fixed at start.x - radius, z falling from radius - 1 to -radius.
                for (int step = radius - 1; step >= -radius; step--)
                {
                    if (currentSize >= this.total)
                    {
                        break;
                    }

                    currentSize++;

                    if (this.allLoadedChunks.contains(new ChunkPos(start.f_45578_ - radius, start.f_45579_ + step)) ? !this.chunksLoaded.get(uuid).contains(new ChunkPos(start.f_45578_ - radius, start.f_45579_ + step)) : !this.world.m_8902_().contains(new ChunkPos(start.f_45578_ - radius, start.f_45579_ + step).m_45588_()))
                    {
                        chunksToLoad.add(new ChunkPos(start.f_45578_ - radius, start.f_45579_ + step));
                    }

                    allChunksInRadius.add(new ChunkPos(start.f_45578_ - radius, start.f_45579_ + step));
                }

                // South side, z fixed at start.z - radius, x rising from -radius + 1 to radius,
                // which closes the ring at its corner (radius, -radius).
                for (int step = -radius + 1; step <= radius; step++)
                {
                    if (currentSize >= this.total)
                    {
                        break;
                    }

                    currentSize++;

                    if (this.allLoadedChunks.contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ - radius)) ? !this.chunksLoaded.get(uuid).contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ - radius)) : !this.world.m_8902_().contains(new ChunkPos(start.f_45578_ + step, start.f_45579_ - radius).m_45588_()))
                    {
                        chunksToLoad.add(new ChunkPos(start.f_45578_ + step, start.f_45579_ - radius));
                    }

                    allChunksInRadius.add(new ChunkPos(start.f_45578_ + step, start.f_45579_ - radius));
                }

                radius++;
            }

            // Held chunks outside the new area are scheduled for release, which is how moving the
            // start point frees chunks the storm left behind.
            for (int i = 0; i < this.chunksLoaded.get(uuid).size(); i++)
            {
                ChunkPos pos = this.chunksLoaded.get(uuid).get(i);
                if (!allChunksInRadius.contains(pos))
                {
                    this.chunksToUnload.get(uuid).add(pos);
                }
            }

            this.chunksToLoad.put(uuid, chunksToLoad);
        }
    }

    public void clear (WitherStormEntity entity)
    {
        this.clear(entity.m_20148_());
    }

    /**
     * Like unloadAll for one storm; the storm stays tracked unless removeStorm also removes its
     * positions.
     */
    public void clear(UUID uuid) 
    {
        this.chunksToLoad.get(uuid).clear();
        this.chunksToUnload.get(uuid).addAll(this.chunksLoaded.get(uuid));
    }

    /**
     * Order matters: loads run before releases, and both run before the random ticking, so a chunk
     * released this tick is not ticked for this storm.
     */
    public void tick()
    {
        ServerChunkCache provider = this.world.m_7726_();

        //loading and unloading chunks
        for (Map.Entry<UUID, Queue<ChunkPos>> entry : this.chunksToLoad.entrySet())
        {
            Queue<ChunkPos> chunksToLoad = entry.getValue();

            if (chunksToLoad.size() > 0)
            {
                // Only one position per storm is taken per tick, so a full area of 25 positions
                // needs at least 25 ticks to be recorded.
                ChunkPos next = chunksToLoad.poll();
                if (next != null)
                {
                    boolean notAwaitingUnload = true;
                    for (Map.Entry<UUID, List<ChunkPos>> otherEntry : this.chunksToUnload.entrySet())
                    {
                        List<ChunkPos> chunksToUnload = otherEntry.getValue();
                        if (chunksToUnload.contains(next))
                        {
                            notAwaitingUnload = false;
                        }
                    }

                    // A chunk pending release for any storm, or already held, is not passed to
                    // m_8602_ again, but it is still recorded as loaded for this storm below.
                    if (notAwaitingUnload && !this.allLoadedChunks.contains(next))
                    {
                        this.allLoadedChunks.add(next);
                        this.world.m_8602_(next.f_45578_, next.f_45579_, true);
                        this.setForcedChunksDirty();
                    }
                    this.chunksLoaded.get(entry.getKey()).add(next);
                }
            }
            //drop the queue of a storm that is no longer tracked once it is empty
            if (!this.stormPositions.containsKey(entry.getKey()) && chunksToLoad.size() <= 0)
            {
                this.chunksToLoad.remove(entry.getKey());
            }
        }

        for (Map.Entry<UUID, List<ChunkPos>> entry : this.chunksToUnload.entrySet())
        {
            List<ChunkPos> chunksToUnload = entry.getValue();

            for (int i = 0; i < chunksToUnload.size(); i++)
            {
                ChunkPos next = chunksToUnload.get(i);

                // The position is removed from the list being walked by index i, so the list
                // shrinks as the loop runs.
                this.chunksToUnload.get(entry.getKey()).remove(next);
                
                if (next != null)
                {
                    // Same sharing rule as refresh(UUID): the chunk keeps its hold while any other
                    // storm lists it as loaded.
                    boolean unusedByOtherStorms = true;
                    for (Map.Entry<UUID, List<ChunkPos>> otherEntry : this.chunksLoaded.entrySet())
                    {
                        if (!otherEntry.getKey().equals(entry.getKey()))
                        {
                            List<ChunkPos> loadedChunks = otherEntry.getValue();
                            if (loadedChunks.contains(next))
                            {
                                unusedByOtherStorms = false;
                            }
                        }
                    }
                    if (unusedByOtherStorms)
                    {
                        this.allLoadedChunks.remove(next);
                        this.world.m_8602_(next.f_45578_, next.f_45579_, false);
                        this.setForcedChunksDirty();
                    }
                    if (this.chunksLoaded.containsKey(entry.getKey()))
                    {
                        this.chunksLoaded.get(entry.getKey()).remove(next);
                    }
                }
                // Leftover release lists of removed storms are dropped once empty.
                if (!this.stormPositions.containsKey(entry.getKey()))
                {
                    if (chunksToUnload.size() <= 0)
                    {
                        this.chunksToUnload.remove(entry.getKey());
                    }
                    
                    //release every forced chunk once no storms are tracked anymore
                    if (this.stormPositions.isEmpty() && !this.allLoadedChunks.isEmpty())
                    {
                        for (int j = 0; j < this.allLoadedChunks.size(); j++)
                        {
                            ChunkPos pos = this.allLoadedChunks.get(j);
                            this.world.m_8602_(pos.f_45578_, pos.f_45579_, false);
                            this.setForcedChunksDirty();
                        }
                    }
                }
            }
        }
        
        //tick the loaded chunks that no player is near, using the random tick speed
        int tickSpeed = this.world.m_46469_().m_46215_(GameRules.f_46143_);

        // A random tick speed of zero or below skips the ticking entirely.
        if (tickSpeed > 0)
        {
                for (Map.Entry<UUID, List<ChunkPos>> entry : this.chunksLoaded.entrySet()) 
                {
                    List<ChunkPos> loadedChunks = entry.getValue();
                    for (ChunkPos pos : loadedChunks)
                    {
                        if (provider.f_8325_.m_183262_(pos, false).size() == 0)
                        {
                            this.world.m_8714_(this.world.m_6325_(pos.f_45578_, pos.f_45579_), tickSpeed);
                        }
                    }
                    // Held lists of removed storms are dropped only once empty.
                    if (!this.stormPositions.containsKey(entry.getKey()) && loadedChunks.size() <= 0)
                    {
                        this.chunksLoaded.remove(entry.getKey());
                    }
                }
        }

        // On the first tick, when m_129792_() returns false and the config disallows holding
        // chunks then, every storm's chunks are scheduled for release.
        if (this.firstTick && !this.world.m_7654_().m_129792_())
        {
            if (!WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.get())
            {
                this.unloadAll();
            }
        }

        this.firstTick = false;

        // A changed chunksToLoad config value rebuilds every storm's area with the new size
        // through refresh().
        int total = WitherStormModConfig.SERVER.chunksToLoad.get();
        if (this.total != total)
        {
            this.total = total;
            this.refresh();
        }
    }

    /**
     * A UUID that is already tracked is ignored, so adding the same storm twice does not reset its
     * lists.
     */
    public void addStorm(WitherStormEntity storm)
    {
        if (!this.stormPositions.containsKey(storm.m_20148_()))
        {
            if (!this.prevStormPositions.containsKey(storm.m_20148_()))
            {
                this.prevStormPositions.put(storm.m_20148_(), storm.m_20183_());
            }
            this.stormPositions.put(storm.m_20148_(), storm.m_20183_());
            this.chunksToLoad.put(storm.m_20148_(), new ArrayDeque<>());
            this.chunksToUnload.put(storm.m_20148_(), new ArrayList<>());
            this.chunksLoaded.put(storm.m_20148_(), new ArrayList<>());
            ChunkPos chunk = new ChunkPos(storm.m_20183_());
            this.createChunkQueue(storm, chunk, false);
        }
    }

    /**
     * Only tracked storms are updated, and only their positions change; the chunk area is not
     * rebuilt here, so callers must call createChunkQueue or refresh to move it.
     */
    public void updateStormPosition(WitherStormEntity storm)
    {
        if (this.stormPositions.containsKey(storm.m_20148_()))
        {
            if (this.prevStormPositions.containsKey(storm.m_20148_()))
            {
                this.prevStormPositions.replace(storm.m_20148_(), this.stormPositions.get(storm.m_20148_()));
            }
            this.stormPositions.replace(storm.m_20148_(), storm.m_20183_());
        }
    }

    public void removeStorm(WitherStormEntity storm)
    {
        this.removeStorm(storm.m_20148_());
    }

    /**
     * The queue and release list stay in the maps so that tick can finish releasing the chunks;
     * tick drops them once they are empty because the UUID is no longer in stormPositions.
     */
    public void removeStorm(UUID uuid) 
    {
        if (this.stormPositions.containsKey(uuid))
        {
            this.clear(uuid);
            this.stormPositions.remove(uuid);
            this.prevStormPositions.remove(uuid);
        }
    }

    /**
     * Writes an optional AllChunksLoaded list, one StormN tag per tracked storm with uuid, pos and
     * optional ChunksLoaded, and one ChunksToUnloadN tag per non-empty release list. Pending load
     * queues are not saved; read rebuilds them.
     */
    public CompoundTag write()
    {
        CompoundTag compound = new CompoundTag();

        if (!this.allLoadedChunks.isEmpty())
        {
            compound.m_128365_("AllChunksLoaded", WitherStormModNBTUtil.writeChunkPosList(this.allLoadedChunks));
        }

        List<UUID> stormPositionsKeys = new ArrayList<>();

        this.stormPositions.keySet().iterator().forEachRemaining(stormPositionsKeys::add);

        int i = 0;
        while (i < stormPositionsKeys.size())
        {
            CompoundTag uuidCompound = new CompoundTag();

            uuidCompound.m_128362_("uuid", stormPositionsKeys.get(i));
            
            uuidCompound.m_128365_("pos", NbtUtils.m_129224_(this.stormPositions.get(stormPositionsKeys.get(i))));

            if (!this.chunksLoaded.get(stormPositionsKeys.get(i)).isEmpty())
            {
                uuidCompound.m_128365_("ChunksLoaded",  WitherStormModNBTUtil.writeChunkPosList(this.chunksLoaded.get(stormPositionsKeys.get(i))));
            }

            compound.m_128365_("Storm" + i, uuidCompound);

            i++;
        }
        
        List<UUID> chunksToUnloadKeys = new ArrayList<>();

        this.chunksToUnload.keySet().iterator().forEachRemaining(chunksToUnloadKeys::add);

        // i2 counts every release list, empty ones included, so the saved ChunksToUnload indices
        // can have gaps.
        int i2 = 0;
        while (i2 < chunksToUnloadKeys.size())
        {
            CompoundTag unloadCompound = new CompoundTag();
            if (!this.chunksToUnload.get(chunksToUnloadKeys.get(i2)).isEmpty())
            {
                unloadCompound.m_128362_("uuid", chunksToUnloadKeys.get(i2));
                unloadCompound.m_128365_("chunks", WitherStormModNBTUtil.writeChunkPosList(this.chunksToUnload.get(chunksToUnloadKeys.get(i2))));
                compound.m_128365_("ChunksToUnload" + i2, unloadCompound);
            }
            i2++;
        }

        return compound;
    }

    /**
     * AllChunksLoaded is read first so the createChunkQueue calls below see which chunks are
     * already held and do not queue them again.
     */
    public void read(CompoundTag compound)
    {
        if (compound.m_128441_("AllChunksLoaded"))
        {
            this.allLoadedChunks = WitherStormModNBTUtil.readChunkPosList(compound.m_128469_("AllChunksLoaded"));
        }

        int i = 0;
        
        // Tries indices from 0 up to the number of top-level keys; a StormN or ChunksToUnloadN tag
        // without a uuid is skipped, which covers gaps left by write.
        while (i < compound.m_128431_().size())
        {
            CompoundTag uuidCompound = compound.m_128469_("Storm" + i);

            BlockPos pos = NbtUtils.m_129239_(uuidCompound.m_128469_("pos"));

            if (uuidCompound.m_128403_("uuid"))
            {
                UUID uuid = uuidCompound.m_128342_("uuid");
                if (uuidCompound.m_128441_("ChunksLoaded"))
                {
                    this.chunksLoaded.put(uuid, WitherStormModNBTUtil.readChunkPosList(uuidCompound.m_128469_("ChunksLoaded")));
                }
                else
                {
                    this.chunksLoaded.put(uuid, new ArrayList<>());
                }
                this.stormPositions.put(uuid, pos);
                // The saved position serves as both current and previous position, since the
                // previous one is not stored.
                this.prevStormPositions.put(uuid, pos);
                this.chunksToLoad.put(uuid, new ArrayDeque<>());
                this.chunksToUnload.put(uuid, new ArrayList<>());

                ChunkPos chunk = new ChunkPos(pos);
                // Mirrors the first-tick check in tick: when m_129792_() returns false, the area
                // is queued only if the config allows holding chunks then.
                if (!this.world.m_7654_().m_129792_())
                {
                    if (WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.get())
                    {
                        this.createChunkQueue(uuid, chunk, false);
                    }
                }
                else
                {
                    this.createChunkQueue(uuid, chunk, false);
                }
            }

            CompoundTag unloadCompound = compound.m_128469_("ChunksToUnload" + i);
            if (unloadCompound.m_128403_("uuid"))
            {
                UUID uuid = unloadCompound.m_128342_("uuid");
                // A saved release list replaces whatever list that UUID had at this point,
                // including positions createChunkQueue added to it above.
                this.chunksToUnload.put(uuid, WitherStormModNBTUtil.readChunkPosList(unloadCompound.m_128469_("chunks")));
            }

            i++;
        }
    }

    /**
     * Returns the live map, so changes made by callers change the holder's state directly; the
     * same holds for the other getters.
     */
    public Map<UUID, BlockPos> getStormPositions()
    {
        return this.stormPositions;
    }

    public Map<UUID, BlockPos> getPrevStormPositions()
    {
        return this.prevStormPositions;
    }

    public Map<UUID, List<ChunkPos>> getLoadedChunks()
    {
        return this.chunksLoaded;
    }

    public Map<UUID, Queue<ChunkPos>> getChunksToLoad()
    {
        return this.chunksToLoad;
    }

    public List<ChunkPos> getAllLoadedChunks()
    {
        return this.allLoadedChunks;
    }
    
    //Marks the level's forced chunk data as dirty so the changes get saved
    public void setForcedChunksDirty()
    {
        // Fetches the level's saved data under the key chunks, creating it when absent, and is
        // called after each m_8602_ call in this class.
        ForcedChunksSavedData chunks = this.world.m_8895_().m_164861_(ForcedChunksSavedData::m_151483_, ForcedChunksSavedData::new, "chunks");
        chunks.m_77762_();
    }
}
